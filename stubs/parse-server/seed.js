// Loads seed.json into the local stand-in Parse server for the app's tests and runs.
const data = require('./seed.json');
const iso = /^\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d(\.\d+)?Z$/;
(async () => {
  for (const [cls, rows] of Object.entries(data)) for (const row of rows) {
    for (const k in row) if (iso.test(row[k])) row[k] = { __type: 'Date', iso: row[k] };
    const r = await fetch('http://127.0.0.1:1337/parse/classes/' + cls, {
      method: 'POST', body: JSON.stringify(row),
      headers: { 'X-Parse-Application-Id': 'partners', 'X-Parse-Master-Key': 'partners-master', 'Content-Type': 'application/json' },
    });
    if (!r.ok) throw new Error(`${cls}: ${r.status} ${await r.text()}`);
  }
  console.log('seeded');
})().catch((e) => { console.error(e.message); process.exit(1); });
